// The web UI: the list of references at "/", and a reference's entries and log at "/tree/<name>".
(function () {
  var root = document.getElementById('root');
  var art = { ICEBERG_TABLE: '/iceberg.png', DELTA_LAKE_TABLE: '/delta.png' };

  function el(tag, text, attrs) {
    var node = document.createElement(tag);
    if (text) node.textContent = text;
    Object.keys(attrs || {}).forEach(function (k) { node.setAttribute(k, attrs[k]); });
    return node;
  }

  function get(path) {
    return fetch('/api/v1' + path).then(function (r) {
      return r.json().then(function (body) {
        if (!r.ok) throw new Error(body.message || r.statusText);
        return body;
      });
    });
  }

  function list(title, items, render) {
    root.appendChild(el('h2', title));
    var ul = el('ul');
    items.forEach(function (item) { ul.appendChild(render(item)); });
    if (!items.length) ul.appendChild(el('li', 'none'));
    root.appendChild(ul);
  }

  function showRefs() {
    return get('/trees').then(function (refs) {
      list('References', refs, function (ref) {
        var li = el('li');
        li.appendChild(el('a', ref.name, { href: '/tree/' + encodeURIComponent(ref.name), 'data-link': '' }));
        li.appendChild(el('span', ' ' + ref.type.toLowerCase() + ' ' + ref.hash.substring(0, 12), { class: 'hash' }));
        return li;
      });
    });
  }

  function showRef(name) {
    var ref = encodeURIComponent(name);
    return Promise.all([get('/trees/tree/' + ref + '/entries'), get('/trees/tree/' + ref + '/log')]).then(function (r) {
      root.appendChild(el('h1', name));
      list('Entries', r[0], function (entry) {
        var li = el('li');
        if (art[entry.type]) li.appendChild(el('img', null, { src: art[entry.type], alt: entry.type }));
        li.appendChild(el('span', entry.name.elements.join('.') + ' (' + entry.type.toLowerCase() + ')'));
        return li;
      });
      list('Log', r[1], function (entry) {
        var meta = entry.commitMeta;
        return el('li', meta.hash.substring(0, 12) + ' ' + meta.message + ' (' + meta.author + ', ' + meta.commitTime + ')');
      });
    });
  }

  function render() {
    root.textContent = '';
    var path = decodeURIComponent(location.pathname);
    var shown = path.indexOf('/tree/') === 0 ? showRef(path.substring(6)) : showRefs();
    shown.catch(function (e) { root.appendChild(el('p', e.message, { class: 'error' })); });
  }

  document.addEventListener('click', function (e) {
    var link = e.target.closest('a[data-link]');
    if (link) {
      e.preventDefault();
      history.pushState(null, '', link.getAttribute('href'));
      render();
    }
  });
  window.addEventListener('popstate', render);
  render();
})();
